/*
 * Unchecked accessors for Result: success() and error() cast to one case and throw
 * ClassCastException when called on the other, so check isError() first.
 */
@file:JvmName("ResultKt")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils

fun <S, E> Result<S, E>.success() = (this as Result.Success<S, E>).data

fun <S, E> Result<S, E>.error() = (this as Result.Error<S, E>).error

fun <S, E> Result<S, E>.isError() = this is Result.Error
