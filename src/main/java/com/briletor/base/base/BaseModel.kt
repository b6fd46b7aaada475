package com.briletor.base.base

/**
 * Base of the repositories; subclasses release what they hold in onCleared.
 */
open class BaseModel : IModel {
    override fun onCleared() {}
}
