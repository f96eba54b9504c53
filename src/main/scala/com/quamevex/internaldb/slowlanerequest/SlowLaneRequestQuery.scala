/*
 * Builds filters over the "slow-lane-request" collection and runs them against MongoDB. Each field
 * accessor stands for one stored document key, and its constraint calls such as is(...) return a
 * SlowLaneRequestQuery, so conditions can be chained before a terminal call. The terminal methods
 * (findOne, find, lazyFind, count and the exists checks built on count) hand this query to a new
 * SlowLaneRequestReader, either on a supplied MongoDatabase or on InternalDbGateway.getDb. The
 * companion adds shortcuts keyed on _id that accept either an Id or a string.
 */
package com.quamevex.internaldb.slowlanerequest

import java.{util => ju}

import com.iteration3.smile.*
import com.iteration3.smile.mongo.query.*
import com.quamevex.internaldb.InternalDbGateway
import com.mongodb.client.MongoDatabase

import org.bson.types.ObjectId

/**
 * Both defaults are evaluated per construction, so each query made without arguments starts from
 * its own empty insertion-ordered map rather than a shared one.
 */
class SlowLaneRequestQuery(query: ju.Map[String, Object] = new ju.LinkedHashMap[String, Object](), ps: String = "") extends Query[SlowLaneRequestCollectionTypes](query, ps):

  val collectionName: String = "slow-lane-request"

  /**
   * Each field is built on first access from its document key and false, so the key strings here
   * must match the stored field names and the keys used in SlowLaneRequestUpdate.
   */
  lazy val _id: IdQueryField[SlowLaneRequestCollectionTypes] = fieldId("_id", false)
  lazy val fqFlowName: StringQueryField[SlowLaneRequestCollectionTypes] = fieldString("fqFlowName", false)
  lazy val teamCode: StringQueryField[SlowLaneRequestCollectionTypes] = fieldString("teamCode", false)
  lazy val netName: StringQueryField[SlowLaneRequestCollectionTypes] = fieldString("netName", false)
  lazy val priority: IntQueryField[SlowLaneRequestCollectionTypes] = fieldInt("priority", false)
  lazy val initDocument: DocumentQueryField[SlowLaneRequestCollectionTypes] = fieldDocument("initDocument", false)
  // this should be ChannelId?
  lazy val cid: StringQueryField[SlowLaneRequestCollectionTypes] = fieldString("cid", false)
  lazy val source: StringQueryField[SlowLaneRequestCollectionTypes] = fieldString("source", false)
  lazy val requestedTime: DateTimeQueryField[SlowLaneRequestCollectionTypes] = fieldDateTime("requestedTime", false)
  lazy val ensureUniqueness: JBooleanQueryField[SlowLaneRequestCollectionTypes] = fieldJBoolean("ensureUniqueness", false)

  /**
   * Every terminal method creates a fresh reader, and the overloads without a database look up
   * InternalDbGateway.getDb on each call.
   */
  def findOne(db: MongoDatabase): Option[SlowLaneRequestRow] = SlowLaneRequestReader(db).findOne(this)
  def findOne: Option[SlowLaneRequestRow] = SlowLaneRequestReader(InternalDbGateway.getDb).findOne(this)
  def find(db: MongoDatabase): List[SlowLaneRequestRow] = SlowLaneRequestReader(db).find(this)
  def find: List[SlowLaneRequestRow] = SlowLaneRequestReader(InternalDbGateway.getDb).find(this)
  /**
   * The returned Iterator can be traversed only once, so a caller needing the rows twice must use
   * find or call lazyFind again.
   */
  def lazyFind(db: MongoDatabase): Iterator[SlowLaneRequestRow] = SlowLaneRequestReader(db).lazyFind(this)
  def lazyFind: Iterator[SlowLaneRequestRow] = SlowLaneRequestReader(InternalDbGateway.getDb).lazyFind(this)
  def count(db: MongoDatabase): Long = SlowLaneRequestReader(db).count(this)
  def count: Long = SlowLaneRequestReader(InternalDbGateway.getDb).count(this)
  /**
   * Matches are counted and compared with zero, so no matches gives false and notExists gives
   * true.
   */
  def exists(db: MongoDatabase): Boolean = count(db) > 0L
  def exists: Boolean = count > 0L
  def notExists(db: MongoDatabase): Boolean = !exists(db)
  def notExists: Boolean = !exists

end SlowLaneRequestQuery

object SlowLaneRequestQuery:
  def apply(): SlowLaneRequestQuery = new SlowLaneRequestQuery()
  /**
   * Each shortcut starts from a new query holding only the _id condition.
   */
  def findById(id: Id): Option[SlowLaneRequestRow] = new SlowLaneRequestQuery()._id.is(id).findOne
  def findById(id: Id, db: MongoDatabase): Option[SlowLaneRequestRow] = new SlowLaneRequestQuery()._id.is(id).findOne(db)
  def idExists(id: Id): Boolean = new SlowLaneRequestQuery()._id.is(id).exists
  def idExists(id: Id, db: MongoDatabase): Boolean = new SlowLaneRequestQuery()._id.is(id).exists(db)
  def withId(id: Id):SlowLaneRequestQuery = new SlowLaneRequestQuery()._id.is(id)

  /**
   * A string id is parsed with new ObjectId, which throws IllegalArgumentException for text that
   * is not 24 hex characters, before any database call is made.
   */
  def findById(id: String): Option[SlowLaneRequestRow] = findById(new ObjectId(id))
  def findById(id: String, db: MongoDatabase): Option[SlowLaneRequestRow] = findById(new ObjectId(id), db)
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)
  def withId(id: String):SlowLaneRequestQuery = new SlowLaneRequestQuery()._id.is(new ObjectId(id))

end SlowLaneRequestQuery
