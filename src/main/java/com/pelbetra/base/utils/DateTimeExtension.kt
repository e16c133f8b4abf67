/*
 * Formats a Joda DateTime as human-readable relative time text using PrettyTime.
 */
package com.pelbetra.base.utils

import org.joda.time.DateTime
import org.ocpsoft.prettytime.PrettyTime

fun DateTime.toRelative(pt: PrettyTime = PrettyTime()): String {
    return pt.format(this.toDate())
}
