/*
 * Stand-in for the jaaksi PickerView library (not served here): an option that shows its own text
 * in a picker (getCharSequence), has a value, and may hold sub-options.
 */
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {

    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
