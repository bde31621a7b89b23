package de.daltalix.lib

/**
 * Which reach measurement session an account's tracking runs in.
 */
enum class IOLSessionType {
    IOL,
    OEWA,
}
