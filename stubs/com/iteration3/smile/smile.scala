// Stand-in for the Smile framework's module types: only the members this module calls.
package com.iteration3.smile

import com.typesafe.config.{Config, ConfigFactory}
import org.bson.Document

type Id = org.bson.types.ObjectId
type DateTime = org.joda.time.DateTime
type JBoolean = java.lang.Boolean

/**
 * One module's block of the settings (application.conf); a JVM system property overrides a key.
 */
case class Conf(moduleName: String) {

    private val config: Config = ConfigFactory.load().getConfig(moduleName)

    /** Throws when the key is missing. */
    def getStringMust(key: String): String = config.getString(key)

    /** Throws when the key is missing. */
    def getIntMust(key: String): Int = config.getInt(key)

    def getInt(key: String): Option[Int] = if (config.hasPath(key)) Some(config.getInt(key)) else None
}

trait SmileModuleObject

trait SmileModuleLifeCycle {
    def start(): Unit
    def stop(): Unit
}

trait RowObject {
    def toDocument: Document
}

object AbsentValue {
    /** Stands for an Int field that has no value. */
    val IntAbsentValue: Int = Int.MinValue
}
