/*
 * Holds the settings of the marquee preview as LiveData that BarrageActivity observes and applies.
 * Every field except the font has a default.
 */
package com.ixrotra.transfer16.ui.mime.tools;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrotra.transfer16.entitys.FontFile;

public class BarrageActivityViewModel extends ViewModel {
    /**
     * Has no initial value, so no font is applied until one is set.
     */
    public MutableLiveData<FontFile> fontFile = new MutableLiveData<>();
    public MutableLiveData<Integer> textSize = new MutableLiveData<>(200);
    /**
     * Colors are ARGB ints. By default the text is opaque red on an opaque black background.
     */
    public MutableLiveData<Integer> textColor = new MutableLiveData<>(0xFFFF0000);
    public MutableLiveData<Integer> backgroundColor = new MutableLiveData<>(0xFF000000);
    public MutableLiveData<Boolean> scrollable = new MutableLiveData<>(true);
    public MutableLiveData<Integer> scrollSpeed = new MutableLiveData<>(50);
    public MutableLiveData<Boolean> flashEnable = new MutableLiveData<>(true);
    public MutableLiveData<Integer> flashFrequency = new MutableLiveData<>(50);
    public MutableLiveData<Integer> flashDepth = new MutableLiveData<>(50);
}
