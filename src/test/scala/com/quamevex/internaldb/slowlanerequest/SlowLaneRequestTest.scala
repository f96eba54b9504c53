/*
 * Exercises slow-lane-request rows, queries and writers against the database. A helper stores rows
 * with fresh ids, and the tests check filtering by team and other fields, lookup by ObjectId or
 * hex string, the round trip between rows and BSON documents, and update and removal. Each
 * comparison relies on a row read back being equal to the row that was stored.
 */
package com.quamevex.internaldb.slowlanerequest

import com.iteration3.smile.AbsentValue.IntAbsentValue
import com.quamevex.internaldb.{InternalDbGateway, TestDb}
import org.bson.Document
import org.bson.types.ObjectId
import org.joda.time.DateTime
import org.junit.Assert.*
import org.junit.{Before, Test}

class SlowLaneRequestTest {

    private val time = new DateTime(2026, 12, 1, 10, 30)

    /**
     * The _id is set on the client, so the returned row can equal what the database gives back.
     * requestedTime defaults to null, so only rows given a time match a requestedTime query.
     */
    private def store(fqFlowName: String, teamCode: String, requestedTime: DateTime = null): SlowLaneRequestRow = {
        val row = SlowLaneRequestRow(_id = new ObjectId, fqFlowName = fqFlowName, teamCode = Some(teamCode), priority = 1, requestedTime = requestedTime)
        SlowLaneRequestWriter().insert(row)
        row
    }

    /**
     * A new query is built on each call, because is adds its condition to the query it is called
     * on and returns that same query.
     */
    private def team(teamCode: String) = SlowLaneRequestQuery().teamCode.is(teamCode)

    @Before def setUp(): Unit = TestDb.empty()

    @Test def queriesSelectOneTeam(): Unit = {
        val a1 = store("flows.A1", "a", time)
        val a2 = store("flows.A2", "a")
        store("flows.B1", "b")
        // find is expected to return rows in insertion order, a1 before a2; b's row is filtered
        // out.
        assertEquals(List(a1, a2), team("a").find)
        assertEquals(List(a1, a2), team("a").lazyFind(InternalDbGateway.getDb).toList)
        // Chaining a second is adds fqFlowName to the team condition, so both must match.
        assertEquals(Some(a1), team("a").fqFlowName.is("flows.A1").findOne)
        assertEquals(2L, team("a").count)
        assertTrue(team("b").exists)
        assertTrue(team("c").notExists)
        assertEquals(List(a1), SlowLaneRequestQuery().requestedTime.is(time).find)
    }

    @Test def findsById(): Unit = {
        val row = store("flows.A1", "a")
        assertEquals(Some(row), SlowLaneRequestQuery.findById(row._id))
        assertEquals(Some(row), SlowLaneRequestQuery.findById(row._id.toHexString))
        assertFalse(SlowLaneRequestQuery.idExists(new ObjectId))
        // A string that is not a valid hex ObjectId throws rather than yielding None.
        assertThrows(classOf[IllegalArgumentException], () => SlowLaneRequestQuery.findById("not-hex"))
    }

    @Test def mapsRowsToDocuments(): Unit = {
        val full = SlowLaneRequestRow(new ObjectId, "flows.A1", Some("a"), Some("net"), 3, new Document("k", "v"), Some("cid"), Some("api"), DateTime.now, true)
        assertEquals(full, new SlowLaneRequestRow(full.toDocument))

        val empty = SlowLaneRequestRow()
        assertTrue(empty.toDocument.isEmpty)
        // An empty Document reads back as null, None or IntAbsentValue in each field: the values
        // that an empty row leaves out of its document.
        assertEquals(SlowLaneRequestRow(null, null, None, None, IntAbsentValue, null, None, None, null, null), new SlowLaneRequestRow(new Document))
        assertEquals("SlowLaneRequestRow(_id=null,fqFlowName=null,teamCode=None,netName=None,priority=" + IntAbsentValue
            + ",initDocument=null,cid=None,source=None,requestedTime=null,ensureUniqueness=null)", empty.toString)
    }

    @Test def storesUpdatesAndRemoves(): Unit = {
        val a = store("flows.A1", "a")
        val b = store("flows.B1", "b")
        // Only team a's row gets the $set, so the priorities read back are 5 and 1.
        SlowLaneRequestWriter().update(team("a"), SlowLaneRequestUpdate().priority.set(5))
        assertEquals(List(5, 1), List(a, b).map(row => SlowLaneRequestQuery.findById(row._id).get.priority))

        SlowLaneRequestWriter().removeById(a._id.toHexString)
        assertFalse(SlowLaneRequestQuery.idExists(a._id))
        assertTrue(SlowLaneRequestQuery.idExists(b._id))
        SlowLaneRequestWriter().removeById(b._id)
        store("flows.C1", "c")
        // remove with no condition deletes every row, so the count falls to 0.
        SlowLaneRequestWriter().remove()
        assertEquals(0L, SlowLaneRequestQuery().count)
    }
}
