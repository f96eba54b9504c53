// Stand-in for the Smile framework's host object: only the members this module calls.
package com.iteration3

import java.util.concurrent.ConcurrentHashMap
import scala.reflect.ClassTag

object Smile {

    private val instances = new ConcurrentHashMap[Class[?], Any]()

    /**
     * The one instance of class T, made on the first call with T's no-argument constructor.
     */
    def grab[T](implicit tag: ClassTag[T]): T =
        instances.computeIfAbsent(tag.runtimeClass, c => c.getDeclaredConstructor().newInstance()).asInstanceOf[T]

    /**
     * True when the JVM runs with -Dsmile.serverMode=true.
     */
    def isServerMode: Boolean = java.lang.Boolean.getBoolean("smile.serverMode")
}
