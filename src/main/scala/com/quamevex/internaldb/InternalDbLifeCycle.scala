/*
 * Concrete lifecycle class that InternalDbTrait obtains through Smile.grab.
 */
package com.quamevex.internaldb

class InternalDbLifeCycle extends InternalDbLifeCycleTrait
