/*
 * Comparator with two behaviors. Mode 0 orders TripDetailActivity.DisplayIssue items by delegating
 * to compareIssuesByTime, and any other mode orders File objects by their names.
 */
package com.talvario.drivewell.app;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int compareIssuesByTime;
        switch (this.mode) {
            case 0:
                compareIssuesByTime = TripDetailActivity.compareIssuesByTime((TripDetailActivity.DisplayIssue) first, (TripDetailActivity.DisplayIssue) second);
                return compareIssuesByTime;
            default:
                // String.compareTo compares names character by character. With "log_2" and
                // "log_10", '2' exceeds '1', so in this ordering "log_2" sorts before "log_10"
                // despite its smaller number.
                File file = (File) first;
                File file2 = (File) second;
                Charset charset = kotlin.text.Charsets.UTF_8;
                // Files are ordered by name, descending.
                return file2.getName().compareTo(file.getName());
        }
    }
}
