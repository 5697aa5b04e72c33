// Stand-in for the maker library's generated mapper (com.vbft.filetransmission): this stand-in has no binding layouts, so it maps nothing.
package com.vbft.filetransmission;

public class DataBinderMapperImpl extends com.viterbi.common.DataBinderMapperImpl {
}
