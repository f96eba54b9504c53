// Stand-in for a MongoDB server: the in-memory server of de.bwaldvogel:mongo-java-server.
package standin

import com.quamevex.internaldb.InternalDbObject
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend

object MongoStandIn {

    /** Started on first use, bound to the host and port of the InternalDb settings. */
    lazy val server: MongoServer = {
        val server = new MongoServer(new MemoryBackend())
        server.bind(InternalDbObject.conf.getStringMust("host"), InternalDbObject.conf.getIntMust("port"))
        server
    }

    /** Runs until it is killed. */
    def main(args: Array[String]): Unit = {
        println("MongoDB stand-in listening on " + server.getLocalAddress)
        Thread.currentThread().join()
    }
}
