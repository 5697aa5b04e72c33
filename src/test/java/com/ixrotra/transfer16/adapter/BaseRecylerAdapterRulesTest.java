package com.ixrotra.transfer16.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixrotra.transfer16.entitys.AppInfo;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.ImageAdapter;
import com.kathline.library.content.ZFileBean;
import com.sqmzcu.iom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list rules the pages' adapters rely on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecylerAdapterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nullListIsEmptyAndOwnListSurvivesAddAllAndClear() {
        // The file lists build their adapter with null, then fill it.
        ImageAdapter images = new ImageAdapter(context, null, R.layout.item_image_list);
        assertEquals(0, images.getItemCount());
        images.addAllAndClear(Arrays.asList(new ZFileBean(), new ZFileBean()));
        assertEquals(2, images.getItemCount());

        // The app grid hands the adapter the very list it was built with.
        List<AppInfo> own = new ArrayList<>(Arrays.asList(new AppInfo(), new AppInfo(), new AppInfo()));
        AppAdmAdapter apps = new AppAdmAdapter(context, own, R.layout.item_app, null);
        apps.addAllAndClear(own);
        assertEquals(3, apps.getItemCount());
        assertEquals(3, own.size());
    }
}
