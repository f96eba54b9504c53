package com.quamevex.internaldb

import standin.MongoStandIn

/**
 * Starts the MongoDB stand-in once, before InternalDbGateway is first touched, and empties the
 * slow-lane-request collection.
 */
object TestDb {
    def empty(): Unit = {
        MongoStandIn.server
        InternalDbGateway.getDb.getCollection("slow-lane-request").drop()
    }
}
