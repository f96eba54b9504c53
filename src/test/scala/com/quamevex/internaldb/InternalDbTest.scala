/*
 * Checks InternalDb's wiring against a live database: the gateway's database name and ping, the
 * order of life-cycle hooks with and without the server-mode property, and the two indices on
 * slow-lane-request. Each test starts from an emptied collection through TestDb.empty.
 */
package com.quamevex.internaldb

import scala.jdk.CollectionConverters.*

import org.bson.Document
import org.junit.Assert.*
import org.junit.{Before, Test}

class InternalDbTest {

    @Before def setUp(): Unit = TestDb.empty()

    @Test def connectsToTheConfiguredDatabase(): Unit = {
        assertEquals("internaldb", InternalDbGateway.getDb.getName)
        // The ping reply's ok is read through Number and compared as a double, so the check holds
        // whatever boxed numeric type the server sends.
        assertEquals(1.0, InternalDbGateway.getDb.runCommand(new Document("ping", 1)).get("ok").asInstanceOf[Number].doubleValue, 0.0)
    }

    @Test def serverHooksRunOnlyInServerMode(): Unit = {
        class Recording extends InternalDbLifeCycleTrait {
            val calls = collection.mutable.ListBuffer[String]()
            override protected def onStart() = calls += "onStart"
            override protected def onServerStart() = calls += "onServerStart"
            override protected def onStop() = calls += "onStop"
            override protected def onServerStop() = calls += "onServerStop"
        }
        // The property is set before construction and cleared in finally, so a failing start or
        // stop cannot leave server mode on for later tests.
        System.setProperty("smile.serverMode", "true")
        val server = new Recording
        try { server.start(); server.stop() } finally System.clearProperty("smile.serverMode")
        assertEquals(List("onStart", "onServerStart", "onServerStop", "onStop"), server.calls.toList)

        val plain = new Recording
        plain.start()
        plain.stop()
        assertEquals(List("onStart", "onStop"), plain.calls.toList)
    }

    @Test def ensuresBothIndices(): Unit = {
        for (ensure <- List(() => InternalDbMeta.ensureAllIndices(), () => InternalDbMeta.ensureIndices("SlowLaneRequest"))) {
            // Emptied again for each variant, so the indices found come only from this call and
            // not from the previous pass.
            TestDb.empty()
            ensure()
            val keys = InternalDbGateway.getDb.getCollection("slow-lane-request").listIndexes().asScala
                .map(index => index.getString("name") -> index.get("key", classOf[Document]).toJson).toMap
            assertEquals(new Document("teamCode", 1).toJson, keys("teamCodeIndx"))
            assertEquals(new Document("teamCode", 1).append("cid", 1).toJson, keys("teamCodeCidIndx"))
        }
        // An unknown collection name is expected to throw with exactly this message.
        val error = assertThrows(classOf[RuntimeException], () => InternalDbMeta.ensureIndices("Other"))
        assertEquals("Not found collection :Other", error.getMessage)
    }
}
