/*
 * Describes the InternalDb module's Mongo metadata: its gateway, its map from logical collection
 * names to stored names, and index creation for the slow-lane-request collection. Both indexes are
 * built on the collection reached through SlowLaneRequestReader, and each build prints progress.
 */
package com.quamevex.internaldb

import com.iteration3.smile.mongo.{MongoGateway, MongoMeta}
import com.quamevex.internaldb.slowlanerequest.SlowLaneRequestReader
import com.mongodb.client.model.IndexOptions
import org.bson.Document

object InternalDbMeta extends MongoMeta {

    val moduleName: String = "InternalDb"

    /**
     * Being lazy, this leaves InternalDbGateway, and with it the client connection, untouched
     * until first use.
     */
    lazy val gateway: MongoGateway = InternalDbGateway

    val collectionNameMap: Map[String, String] = Map(
        "SlowLaneRequest" -> "slow-lane-request"
    )

    /**
     * Runs the same two index builds as ensureIndicesForSlowLaneRequest, since that is the only
     * collection.
     */
    def ensureAllIndices(){
        createIndexTeamCodeIndxForSlowLaneRequest
        createIndexTeamCodeCidIndxForSlowLaneRequest
    }


    def createIndexTeamCodeIndxForSlowLaneRequest(): Unit = {
        val method = "createIndexTeamCodeIndxForSlowLaneRequest"
        print(s"${method} ...")

        val document = new Document
        document.put("teamCode", 1)

        val options = new IndexOptions().name("teamCodeIndx")

        SlowLaneRequestReader().collection.createIndex(document, options)

        println(" done")
    }

    def createIndexTeamCodeCidIndxForSlowLaneRequest(): Unit = {
        val method = "createIndexTeamCodeCidIndxForSlowLaneRequest"
        print(s"${method} ...")

        val document = new Document
        document.put("teamCode", 1)
        document.put("cid", 1)

        val options = new IndexOptions().name("teamCodeCidIndx")

        SlowLaneRequestReader().collection.createIndex(document, options)

        println(" done")
    }

    /**
     * Matches on the logical key, not the stored name: "SlowLaneRequest" works, but
     * "slow-lane-request" or anything else throws through sys.error.
     */
    def ensureIndices(collectionName: String): Unit = {

        collectionName match {
            case "SlowLaneRequest" => ensureIndicesForSlowLaneRequest
            case _ => sys.error("Not found collection :" + collectionName)
        }
    }

    def ensureIndicesForSlowLaneRequest(): Unit = {
        createIndexTeamCodeIndxForSlowLaneRequest
        createIndexTeamCodeCidIndxForSlowLaneRequest
    }


}
