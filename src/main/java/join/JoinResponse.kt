package join

/** What the club service answered to a join. */
class JoinResponse(private val error: Boolean) {
    fun hasError(): Boolean = error
}
