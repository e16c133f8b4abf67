package com.pelbetra.base.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates the view binding T into parent and attaches it, through the binding class's generated
 * static inflate(LayoutInflater, ViewGroup, boolean).
 */
inline fun <reified T : ViewBinding> createBinding(context: Context, parent: ViewGroup): T =
    T::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(context), parent, true) as T
