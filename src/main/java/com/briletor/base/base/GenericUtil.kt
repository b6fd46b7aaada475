package com.briletor.base.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of owner's generic superclasses that is of the wanted kind, searched from
 * owner's own class upwards (BaseVM*<VM, DB>, BasePage*<VM, DB, DATA, FP>...).
 */
private fun findTypeArgument(owner: Any, kind: Class<*>): Class<*> {
    var clazz: Class<*>? = owner.javaClass
    while (clazz != null && clazz != Any::class.java) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && kind.isAssignableFrom(it)) return it
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ${kind.simpleName} type argument")
}

/**
 * The ViewModel class named in owner's generic superclass.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getClassByParameterized(owner: Any): Class<VM> = findTypeArgument(owner, ViewModel::class.java) as Class<VM>

/**
 * Inflates the ViewDataBinding named in owner's generic superclass through its static inflate(...).
 */
@Suppress("UNCHECKED_CAST")
fun <DB : ViewDataBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): DB =
    findTypeArgument(owner, ViewDataBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as DB

@Suppress("UNCHECKED_CAST")
fun <DB : ViewDataBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DB =
    findTypeArgument(owner, ViewDataBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, attach) as DB
