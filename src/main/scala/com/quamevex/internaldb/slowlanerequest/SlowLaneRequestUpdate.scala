/*
 * Describes changes to slow-lane-request documents using the same document keys as
 * SlowLaneRequestQuery. The constructor passes an update map, an UpdateOptionsBuilder and a ps
 * string to Update, and each lazy field is built through Update's typed field builders.
 */
package com.quamevex.internaldb.slowlanerequest

import java.{util => ju}

import com.iteration3.smile.mongo.query.*

/**
 * Defaults are created per instance, so two updates made without arguments never share a map or an
 * options builder.
 */
class SlowLaneRequestUpdate(
  update: ju.Map[String, Object] = new ju.LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = ""
) extends Update[SlowLaneRequestCollectionTypes](update, options, ps):

  /**
   * Keys must stay identical to those in SlowLaneRequestQuery so that updates and filters address
   * the same stored fields.
   */
  lazy val _id: IdUpdateField[SlowLaneRequestCollectionTypes] = fieldId("_id", false)
  lazy val fqFlowName: StringUpdateField[SlowLaneRequestCollectionTypes] = fieldString("fqFlowName", false)
  lazy val teamCode: StringUpdateField[SlowLaneRequestCollectionTypes] = fieldString("teamCode", false)
  lazy val netName: StringUpdateField[SlowLaneRequestCollectionTypes] = fieldString("netName", false)
  lazy val priority: IntUpdateField[SlowLaneRequestCollectionTypes] = fieldInt("priority", false)
  lazy val initDocument: DocumentUpdateField[SlowLaneRequestCollectionTypes] = fieldDocument("initDocument", false)
  // this should be ChannelId?
  lazy val cid: StringUpdateField[SlowLaneRequestCollectionTypes] = fieldString("cid", false)
  lazy val source: StringUpdateField[SlowLaneRequestCollectionTypes] = fieldString("source", false)
  lazy val requestedTime: DateTimeUpdateField[SlowLaneRequestCollectionTypes] = fieldDateTime("requestedTime", false)
  lazy val ensureUniqueness: JBooleanUpdateField[SlowLaneRequestCollectionTypes] = fieldJBoolean("ensureUniqueness", false)

end SlowLaneRequestUpdate

object SlowLaneRequestUpdate:
  /**
   * Gives a new update with an empty map and default options.
   */
  def apply(): SlowLaneRequestUpdate = new SlowLaneRequestUpdate()

end SlowLaneRequestUpdate
