/*
 * Defines the InternalDb module object and a lifecycle whose start and stop run empty hook
 * methods, with the server hooks only in server mode.
 */
package com.quamevex.internaldb

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModuleLifeCycle, SmileModuleObject}

trait InternalDbTrait extends SmileModuleObject {
    val moduleName: String = "InternalDb"

    lazy val conf: Conf = Conf(moduleName)

    lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[InternalDbLifeCycle]
}

trait InternalDbLifeCycleTrait extends SmileModuleLifeCycle {

    import com.iteration3.Smile._

    /**
     * General setup runs before server setup.
     */
    override def start(): Unit = {
        onStart()

        if (isServerMode) {
            onServerStart()
        }
    }

    /**
     * Shutdown reverses the start order: server hooks first, then onStop.
     */
    override def stop(): Unit = {
        if (isServerMode) {
            onServerStop()
        }

        onStop()
    }

    /**
     * Each hook is empty here, so subclasses override only the steps they need.
     */
    protected def onStart() = {

    }

    protected def onServerStart() = {

    }

    protected def onStop() = {

    }

    protected def onServerStop() = {

    }

}
