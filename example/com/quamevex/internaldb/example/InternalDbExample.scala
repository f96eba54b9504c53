package com.quamevex.internaldb.example

import com.quamevex.internaldb.{InternalDbMeta, InternalDbObject}
import com.quamevex.internaldb.slowlanerequest.{SlowLaneRequestQuery, SlowLaneRequestRow, SlowLaneRequestWriter}
import org.joda.time.DateTime

/**
 * Does the host's part and uses the InternalDb module as another module of the back end would:
 * stores one slow-lane request for each flow name, for the team code given first, and prints the
 * team's rows.
 */
object InternalDbExample {

    def main(args: Array[String]): Unit = {
        if (args.isEmpty) {
            println("usage: InternalDbExample <teamCode> [fqFlowName ...]")
            return
        }
        val teamCode = args.head

        InternalDbObject.lifecycle.start()
        InternalDbMeta.ensureAllIndices()

        for (fqFlowName <- args.tail) {
            SlowLaneRequestWriter().insert(SlowLaneRequestRow(fqFlowName = fqFlowName, teamCode = Some(teamCode), requestedTime = DateTime.now))
        }

        val query = SlowLaneRequestQuery().teamCode.is(teamCode)
        query.find.foreach(println)
        println(s"${query.count} rows for team $teamCode")

        InternalDbObject.lifecycle.stop()
    }
}
