/*
 * Shows the device's contacts and sends the one the user picks to the host activity as a JSON
 * file. Loading waits until onResume. While the adapter is empty, each resume asks for
 * READ_CONTACTS through PermissionUtil, and only a granted result calls getData. getData reads
 * contacts with ContactsLoader on the io scheduler and fills the adapter on the main thread.
 * initView must therefore create the adapter before onResume reads its item count. btn_send leads
 * to sendFile, which serializes the selected contact and passes the written file's path to the
 * host.
 */
package com.ixrotra.transfer16.ui.mime.transmit;

import android.Manifest;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.sqmzcu.iom.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.ixrotra.transfer16.databinding.FragmentContactsListBinding;
import com.ixrotra.transfer16.ui.mime.transmit.adapter.ContactsAdapter;
import com.ixrotra.transfer16.ui.mime.transmit.contact.ContactsLoader;
import com.ixrotra.transfer16.ui.mime.transmit.contact.PhoneNameInfo2;
import com.ixrotra.transfer16.utils.FileUtils;
import com.ixrotra.transfer16.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsListFragment extends BaseFragment<FragmentContactsListBinding, BasePresenter> {


    private ContactsAdapter adapter;

    /**
     * The emitter sends one list and does not complete. An exception from ContactsLoader, or from
     * requireContext when the fragment is detached, reaches onError, which only prints it. The
     * adapter then stays empty, so the next onResume asks for permission again.
     */
    private void getData() {
        Observable.create(new ObservableOnSubscribe<List<PhoneNameInfo2>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<PhoneNameInfo2>> emitter) throws Throwable {
                        ContactsLoader loader = new ContactsLoader(requireContext());
                        List<PhoneNameInfo2> phoneNameInfo2List = loader.loadContacts(false);
                        emitter.onNext(phoneNameInfo2List);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PhoneNameInfo2>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<PhoneNameInfo2> phoneNameInfo2List) {
                        adapter.addAllAndClear(phoneNameInfo2List);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static ContactsListFragment newInstance() {
        return new ContactsListFragment();
    }

    private void sendFile() {
        if (adapter.getSelectedData() != null) {
            // The selected contact is wrapped in a one-element list, so the JSON written is an
            // array holding exactly one object.
            List<PhoneNameInfo2> phoneNameInfo2List = new ArrayList<>();
            phoneNameInfo2List.add(adapter.getSelectedData());
            String json = new Gson().toJson(phoneNameInfo2List);

            // The second argument is the MD5 hex digest of the JSON, so the same contact data
            // always gives the same value. The returned path goes to the host with the code 5.
            String filePath = FileUtils.createContactsTransferFile(requireContext(), EncryptUtils.encryptMD5ToString(json), json);
            // requireActivity throws if the fragment is detached, and any host other than these
            // two classes receives nothing.
            if (requireActivity() instanceof SendFilesActivity) {
                ((SendFilesActivity) requireActivity()).sendFile(filePath, 5);
            } else if (requireActivity() instanceof TransferFileActivity) {
                ((TransferFileActivity) requireActivity()).sendFile(filePath, 5);
            }
        } else {
            ToastUtil.showToast("请选择联系人");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<PhoneNameInfo2>() {
            @Override
            public void onButtonClick(View view, int position, PhoneNameInfo2 data) {
                if (view.getId() == R.id.iv_select) {
                    // Only the size label changes here, and it shows the contact's name rather
                    // than a size. The title label keeps its current text.
                    binding.tvSelectSize.setText(data.getName());
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        int space = SizeUtils.dp2px(16);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
        adapter = new ContactsAdapter(requireContext(), null, R.layout.item_contacts_list);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.btn_send) {
            sendFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter is treated as not loaded yet. A loaded list skips the request, but
        // after a denial, or on a device with no contacts, the request is made again on every
        // resume.
        if (adapter.getItemCount() == 0) {
            PermissionUtil.requestFromActivity(mContext, true, true, "", "当前功能需要使用通讯录权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResult() {
                        @Override
                        public void requestResult(boolean isThrough) {
                            // The result arrives here: true loads the contacts, and false only
                            // shows a toast, so the list stays empty until a later resume is
                            // granted.
                            if (isThrough) {
                                getData();
                            } else {
                                ToastUtil.showToast("请授予通讯录权限");
                            }
                        }
                    },
                    Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_contacts_list;
    }
}
