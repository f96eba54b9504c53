// Stand-in for the Smile framework's MongoDB reader and writer: only the members this module calls.
package com.iteration3.smile.mongo.reader

import scala.jdk.CollectionConverters.*
import scala.reflect.ClassTag

import com.iteration3.smile.{DateTime, RowObject}
import com.mongodb.client.{MongoCollection, MongoDatabase}
import org.bson.{BsonReader, BsonWriter, Document}
import org.bson.codecs.{Codec, DecoderContext, EncoderContext}
import org.bson.codecs.configuration.{CodecRegistries, CodecRegistry}

object DataConverter {

    /** Stores a joda DateTime as a BSON date. */
    private object DateTimeCodec extends Codec[DateTime] {
        def encode(writer: BsonWriter, value: DateTime, context: EncoderContext): Unit = writer.writeDateTime(value.getMillis)
        def decode(reader: BsonReader, context: DecoderContext): DateTime = new DateTime(reader.readDateTime())
        def getEncoderClass: Class[DateTime] = classOf[DateTime]
    }

    def addCodesForSmileMongoTypes(registry: CodecRegistry): CodecRegistry =
        CodecRegistries.fromRegistries(CodecRegistries.fromCodecs(DateTimeCodec), registry)
}

/**
 * The types of one collection: its row, query and update classes.
 */
trait CollectionTypes {
    type Row <: RowObject
    type Query <: com.iteration3.smile.mongo.query.Query[?]
    type Update <: com.iteration3.smile.mongo.query.Update[?]
}

class MongoReader[CT <: CollectionTypes](db: MongoDatabase, collectionName: String)(implicit rowTag: ClassTag[CT#Row]) {

    val collection: MongoCollection[Document] = db.getCollection(collectionName)

    /** Each row is made through the Row's Document constructor. */
    private def row(document: Document): CT#Row =
        rowTag.runtimeClass.getConstructor(classOf[Document]).newInstance(document).asInstanceOf[CT#Row]

    def findOne(query: CT#Query): Option[CT#Row] = Option(collection.find(query.toDocument).first()).map(row)
    def find(query: CT#Query): List[CT#Row] = lazyFind(query).toList
    def lazyFind(query: CT#Query): Iterator[CT#Row] = collection.find(query.toDocument).iterator().asScala.map(row)
    def count(query: CT#Query): Long = collection.countDocuments(query.toDocument)
}

class MongoWriter[CT <: CollectionTypes](db: MongoDatabase, collectionName: String) {

    val collection: MongoCollection[Document] = db.getCollection(collectionName)

    def insert(row: CT#Row): Unit = collection.insertOne(row.toDocument)

    /** Applies the update to every row that the query selects. */
    def update(query: CT#Query, update: CT#Update): Unit = collection.updateMany(query.toDocument, update.toDocument)

    def remove(query: CT#Query): Unit = collection.deleteMany(query.toDocument)
}
