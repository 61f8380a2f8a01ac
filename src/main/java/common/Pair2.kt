package common

/** The wizard's error pair (shown?, message): the same as kotlin.Pair. */
typealias Pair2<A, B> = Pair<A, B>
