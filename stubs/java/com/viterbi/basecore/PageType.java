// Stand-in for the maker's ad / launch SDK (com.viterbi.basecore): no ads, callbacks run at once.
package com.viterbi.basecore;

public enum PageType {
    ONE, THREE, MY
}
