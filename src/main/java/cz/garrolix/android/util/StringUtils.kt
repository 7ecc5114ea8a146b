package cz.garrolix.android.util

object StringUtils {

    /**
     * The first index at which the two texts differ (the shorter one's length when one starts the
     * other), or -1 when they are equal.
     */
    @JvmStatic
    fun indexOfDifference(first: CharSequence, second: CharSequence): Int {
        if (first == second) return -1
        val common = minOf(first.length, second.length)
        for (i in 0 until common) {
            if (first[i] != second[i]) return i
        }
        return if (first.length == second.length) -1 else common
    }
}
