// Stand-in for the Smile framework's MongoDB module types: only the members this module calls.
package com.iteration3.smile.mongo

import com.iteration3.smile.{DateTime, Id, JBoolean}
import com.iteration3.smile.AbsentValue.IntAbsentValue
import com.mongodb.client.MongoDatabase
import org.bson.Document

trait MongoGateway {
    def getDb: MongoDatabase
}

trait MongoMeta {
    def moduleName: String
    def gateway: MongoGateway
    def collectionNameMap: Map[String, String]
    def ensureAllIndices(): Unit
    def ensureIndices(collectionName: String): Unit
}

/**
 * Reads and writes the typed fields of a Document. An absent key reads as null, None or
 * IntAbsentValue; a null, None or IntAbsentValue is not written.
 */
class DocumentWrapper(document: Document) {

    private def put(key: String, value: Any): Unit = if (value != null) document.put(key, value)

    def getId(key: String): Id = document.getObjectId(key)
    def putId(key: String, value: Id): Unit = put(key, value)

    def getString(key: String): String = document.getString(key)
    def putString(key: String, value: String): Unit = put(key, value)

    def getStringOption(key: String): Option[String] = Option(document.getString(key))
    def putStringOption(key: String, value: Option[String]): Unit = put(key, value.orNull)

    def getInt(key: String): Int = Option(document.getInteger(key)).fold(IntAbsentValue)(_.intValue)
    def putInt(key: String, value: Int): Unit = if (value != IntAbsentValue) put(key, value)

    def getDocument(key: String): Document = document.get(key, classOf[Document])
    def putDocument(key: String, value: Document): Unit = put(key, value)

    def getDateTime(key: String): DateTime = Option(document.getDate(key)).map(new DateTime(_)).orNull
    def putDateTime(key: String, value: DateTime): Unit = if (value != null) put(key, value.toDate)

    def getJBoolean(key: String): JBoolean = document.getBoolean(key)
    def putJBoolean(key: String, value: JBoolean): Unit = put(key, value)
}
