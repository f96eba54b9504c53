/*
 * Singleton module object whose conf supplies InternalDbGateway's connection settings.
 */
package com.quamevex.internaldb

object InternalDbObject extends InternalDbTrait
