/*
 * Formats a legal fine id for display. applyFineIdFormat removes all whitespace, then formatFineId
 * puts spaces after fixed character positions, going from the highest index down so earlier
 * inserts don't shift later positions. A line separator goes after index 13 last.
 */
package group.flowbird.mpp.data

object FineIdFormatter {
    private fun formatFineId(legalFineId: CharSequence?): CharSequence? {
        return ( legalFineId?.let {
            var inserted: CharSequence? = legalFineId
            // These length checks test the stripped input while inserts go into inserted. Ids of
            // 13 characters or fewer come back null, because there is no character at index 13 for
            // the separator.
            if (legalFineId.length > 22)
                inserted = insertSpaceAt(legalFineId, 22)
            if (legalFineId.length > 19)
                inserted = insertSpaceAt(inserted, 19)
            if (legalFineId.length > 16)
                inserted = insertSpaceAt(inserted, 16)
            if (legalFineId.length > 15)
                inserted = insertSpaceAt(inserted, 15)
            if (legalFineId.length > 13)
                inserted = insertSpaceAt(inserted, 13)
            inserted = insertLineSeparatorAt(inserted, 13)

            return@let inserted

        } )

    }

    /**
     * Returns null if there is no character at index. Otherwise the separator goes just after that
     * character.
     */
    private fun insertLineSeparatorAt(candidate: CharSequence?, index: Int): CharSequence? {
        return candidate?.getOrNull(index)?.toString()?.let {
            candidate.replaceRange(index, index + 1, it + System.lineSeparator())
        }
    }

    private fun insertSpaceAt(candidate: CharSequence?, index: Int): CharSequence? {
        return candidate?.getOrNull(index)?.toString()?.let {
            candidate.replaceRange(index, index + 1, "$it ")
        }
    }

    fun applyFineIdFormat(legalFineId: CharSequence?): CharSequence? {


        return if (legalFineId != null) {
            // Stripping first means text that is already formatted gives the same result again.
            val stripped = Regex("""\s""").replace(legalFineId, "")
            formatFineId(stripped)
        } else
            null
    }
}
