package com.quamevex.internaldb.slowlanerequest

import org.bson.Document
import org.bson.types.ObjectId

import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.AbsentValue._
import com.iteration3.smile._

import com.quamevex.internaldb.InternalDbGateway

/**
 * Every parameter has a default (null, None or IntAbsentValue), so a row can be built with only
 * some fields set.
 */
case class SlowLaneRequestRow(/** Object id */_id: Id = null,
  fqFlowName: String = null,
  teamCode: Option[String] = None,
  netName: Option[String] = None,
  priority: Int = IntAbsentValue,
  /** document to start the flow. */
  initDocument: Document = null,
  /** Correlation Id. */
  cid: Option[String] = None,
  /** Request source */
  source: Option[String] = None,
  /** Requested time */
  requestedTime: DateTime = null,
  ensureUniqueness: JBoolean = null) extends RowObject {

  /** Reads a MongoDB result record and creates an instance of SlowLaneRequestRow. */
  def this(wrapper: DocumentWrapper) {
    // Values are passed by position, so their order must match the primary constructor; for
    // example, getInt("priority") fills the fifth parameter.
    this(/** Object id */
    wrapper.getId("_id"), wrapper.getString("fqFlowName"), wrapper.getStringOption("teamCode"), wrapper.getStringOption("netName"), wrapper.getInt("priority"),
    /** document to start the flow. */
    wrapper.getDocument("initDocument"),
    /** Correlation Id. */
    wrapper.getStringOption("cid"),
    /** Request source */
    wrapper.getStringOption("source"),
    /** Requested time */
    wrapper.getDateTime("requestedTime"),
    wrapper.getJBoolean("ensureUniqueness"))
  }

  /** Reads a MongoDB result record document and creates an instance of SlowLaneRequestRow. */
  def this(document: Document) {
    // Delegates to the wrapper constructor so that both read paths share one field mapping.
    this(new DocumentWrapper(document))
  }

  /** Converts this object to MongoDB object. */
  def toDocument: Document = {val ret = new Document()
  val wrapper = new DocumentWrapper(ret)
  /** Object id */
  wrapper.putId("_id", this._id)
  wrapper.putString("fqFlowName", this.fqFlowName)
  wrapper.putStringOption("teamCode", this.teamCode)
  wrapper.putStringOption("netName", this.netName)
  wrapper.putInt("priority", this.priority)
  /** document to start the flow. */
  wrapper.putDocument("initDocument", this.initDocument)
  /** Correlation Id. */
  wrapper.putStringOption("cid", this.cid)
  /** Request source */
  wrapper.putStringOption("source", this.source)
  /** Requested time */
  wrapper.putDateTime("requestedTime", this.requestedTime)
  wrapper.putJBoolean("ensureUniqueness", this.ensureUniqueness)

  ret}

  override def toString(): String = {
    val sb = new StringBuilder
    sb.append("SlowLaneRequestRow(")
    sb.append(/** Object id */if (_id == null) "_id=null" else "_id=" + this._id.toString).append(",")
    sb.append(if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + this.fqFlowName.toString).append(",")
    // Option fields are still checked for null, because a caller can pass null explicitly in place
    // of the None default.
    sb.append(if (teamCode == null) "teamCode=null" else "teamCode=" + this.teamCode.toString).append(",")
    sb.append(if (netName == null) "netName=null" else "netName=" + this.netName.toString).append(",")
    // priority is an Int, so it needs no null check; an unset priority prints the value of
    // IntAbsentValue.
    sb.append("priority=" + this.priority.toString).append(",")
    sb.append(/** document to start the flow. */
    if (initDocument == null) "initDocument=null" else "initDocument=" + this.initDocument.toString).append(",")
    sb.append(/** Correlation Id. */
    if (cid == null) "cid=null" else "cid=" + this.cid.toString).append(",")
    sb.append(/** Request source */
    if (source == null) "source=null" else "source=" + this.source.toString).append(",")
    sb.append(/** Requested time */
    if (requestedTime == null) "requestedTime=null" else "requestedTime=" + this.requestedTime.toString).append(",")
    // The last field closes the text with ")" instead of the "," used after every other field.
    sb.append(if (ensureUniqueness == null) "ensureUniqueness=null" else "ensureUniqueness=" + this.ensureUniqueness.toString).append(")")
    sb.toString
  }
}
object SlowLaneRequestRow {
}
class SlowLaneRequestReader(db: com.mongodb.client.MongoDatabase) extends MongoReader[SlowLaneRequestCollectionTypes](db,"slow-lane-request") {
}
object SlowLaneRequestReader {
  /**
   * The default argument is evaluated on each call, so SlowLaneRequestReader() uses whatever
   * InternalDbGateway.getDb returns at that moment.
   */
  def apply(db: com.mongodb.client.MongoDatabase = InternalDbGateway.getDb) = new SlowLaneRequestReader(db)
}
class SlowLaneRequestWriter(db: com.mongodb.client.MongoDatabase) extends MongoWriter[SlowLaneRequestCollectionTypes](db,"slow-lane-request") {
  def remove(): Unit = remove(SlowLaneRequestQuery())
  /**
   * The ObjectId constructor throws IllegalArgumentException when the string is not a valid object
   * id, so nothing is removed in that case.
   */
  def removeById(id:String) : Unit = remove(SlowLaneRequestQuery()._id.is(new ObjectId(id)))
  def removeById(id:Id) : Unit = remove(SlowLaneRequestQuery()._id.is(id))
}
object SlowLaneRequestWriter {
  def apply(db: com.mongodb.client.MongoDatabase = InternalDbGateway.getDb) = new SlowLaneRequestWriter(db)
}
/**
 * These type members tie MongoReader and MongoWriter to this collection's row, query and update
 * classes.
 */
trait SlowLaneRequestCollectionTypes extends CollectionTypes {
  type Row = SlowLaneRequestRow
  type Query = SlowLaneRequestQuery
  type Update = SlowLaneRequestUpdate
}
