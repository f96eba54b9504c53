// Stand-in for the Smile framework's typed queries and updates: only the members this module calls.
package com.iteration3.smile.mongo.query

import java.{util => ju}

import com.iteration3.smile.{DateTime, Id, JBoolean}
import com.iteration3.smile.mongo.reader.CollectionTypes
import org.bson.Document

/**
 * The conditions of a query on one collection; ps goes before each field name. The Boolean of
 * each field maker is always false in this module, and the stand-in has no use for it.
 */
abstract class Query[CT <: CollectionTypes](query: ju.Map[String, Object], ps: String) {

    protected def fieldId(name: String, flag: Boolean) = new IdQueryField[CT](this, ps + name)
    protected def fieldString(name: String, flag: Boolean) = new StringQueryField[CT](this, ps + name)
    protected def fieldInt(name: String, flag: Boolean) = new IntQueryField[CT](this, ps + name)
    protected def fieldDocument(name: String, flag: Boolean) = new DocumentQueryField[CT](this, ps + name)
    protected def fieldDateTime(name: String, flag: Boolean) = new DateTimeQueryField[CT](this, ps + name)
    protected def fieldJBoolean(name: String, flag: Boolean) = new JBooleanQueryField[CT](this, ps + name)

    private[query] def add(name: String, value: Object): CT#Query = {
        query.put(name, value)
        this.asInstanceOf[CT#Query]
    }

    def toDocument: Document = new Document(query)
}

class QueryField[CT <: CollectionTypes, V <: Object](query: Query[CT], name: String) {
    /** Adds the condition that the field equals value, and returns the query. */
    def is(value: V): CT#Query = query.add(name, value)
}

class IdQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, Id](q, n)
class StringQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, String](q, n)
class IntQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, Integer](q, n)
class DocumentQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, Document](q, n)
class DateTimeQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, DateTime](q, n)
class JBooleanQueryField[CT <: CollectionTypes](q: Query[CT], n: String) extends QueryField[CT, JBoolean](q, n)

class UpdateOptionsBuilder

/**
 * The $set operations of an update on one collection; ps goes before each field name.
 */
abstract class Update[CT <: CollectionTypes](update: ju.Map[String, Object], options: UpdateOptionsBuilder, ps: String) {

    protected def fieldId(name: String, flag: Boolean) = new IdUpdateField[CT](this, ps + name)
    protected def fieldString(name: String, flag: Boolean) = new StringUpdateField[CT](this, ps + name)
    protected def fieldInt(name: String, flag: Boolean) = new IntUpdateField[CT](this, ps + name)
    protected def fieldDocument(name: String, flag: Boolean) = new DocumentUpdateField[CT](this, ps + name)
    protected def fieldDateTime(name: String, flag: Boolean) = new DateTimeUpdateField[CT](this, ps + name)
    protected def fieldJBoolean(name: String, flag: Boolean) = new JBooleanUpdateField[CT](this, ps + name)

    private[query] def set(name: String, value: Object): CT#Update = {
        update.computeIfAbsent("$set", _ => new Document()).asInstanceOf[Document].put(name, value)
        this.asInstanceOf[CT#Update]
    }

    def toDocument: Document = new Document(update)
}

class UpdateField[CT <: CollectionTypes, V <: Object](update: Update[CT], name: String) {
    /** Records a $set of the field to value, and returns the update. */
    def set(value: V): CT#Update = update.set(name, value)
}

class IdUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, Id](u, n)
class StringUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, String](u, n)
class IntUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, Integer](u, n)
class DocumentUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, Document](u, n)
class DateTimeUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, DateTime](u, n)
class JBooleanUpdateField[CT <: CollectionTypes](u: Update[CT], n: String) extends UpdateField[CT, JBoolean](u, n)
