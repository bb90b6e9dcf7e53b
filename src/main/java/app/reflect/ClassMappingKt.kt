/*
 * Extension helpers that turn a KClass into a java.lang.Class; toWrapperClass replaces a primitive
 * class with its boxed form.
 */
@file:JvmName("ClassMappingKt")

package app.reflect

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
    var clazz: Class<*> = this.java
    // Reference types are returned unchanged.
    if (!clazz.isPrimitive) {
        return clazz as Class<T>
    }
    // For example, Int::class gives java.lang.Integer instead of int.
    clazz = when (clazz.name) {
        "double" -> Double::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> clazz
    }
    return clazz as Class<T>
}

/**
 * No boxing, so Int::class gives the primitive int.
 */
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    return java
}
