/*
 * Builds the module's MongoDB database handle from its configuration and exposes it to the Smile
 * Mongo layer. Host, port and dbName come from the Must getters; pool size and timeouts come from
 * Option getters with fallbacks.
 */
package com.quamevex.internaldb

import com.iteration3.smile.mongo.MongoGateway
import com.iteration3.smile.mongo.reader.DataConverter
import com.mongodb.{MongoClient, MongoClientOptions, ServerAddress}
import com.mongodb.client.MongoDatabase

object InternalDbGateway extends MongoGateway {

    /**
     * Because this is a val, the client and database are created once, when the object first
     * initializes, and every caller shares that handle. For example, with no socketTimeout set,
     * the socket timeout is 60000 ms.
     */
    val getDb: MongoDatabase = {

        val conf = InternalDbObject.conf

        val host = conf.getStringMust("host")
        val port = conf.getIntMust("port")
        val dbName = conf.getStringMust("dbName")
        val serverAddress = new ServerAddress(host, port)

        // pool size and timeouts fall back to defaults when not configured
        val options =
            // The default codec registry is extended with Smile's types so those values can be
            // encoded and decoded.
            new MongoClientOptions.Builder()
                .codecRegistry(DataConverter.addCodesForSmileMongoTypes(MongoClient.getDefaultCodecRegistry))
                .connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
                .socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
                .connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
                .build()

        new MongoClient(serverAddress, options).getDatabase(dbName)
    }

}
