/*
 * Reads every device contact in localized name order and builds a PhoneNameInfo2 for each named
 * one, with its phone number and a section letter, returning them as a list. The letter comes from
 * the name's leading ASCII characters plus the pinyin of its first Chinese character. lastNameHead
 * carries the previous contact's letter, so only the first contact of each letter group gets a
 * nameHead. A JSON object with contact details is written to the log at the end.
 */
package com.ixrotra.transfer16.ui.mime.transmit.contact;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class ContactsLoader {
    /**
     * Section letter of the previous contact; each new letter is compared with it to decide
     * whether to set a nameHead.
     */
    private String lastNameHead;
    private final Context context;
    private JSONObject information;
    private JSONObject rootObject;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    /**
     * isSelect is copied into every entry. A contact whose display name is empty is skipped.
     */
    public List<PhoneNameInfo2> loadContacts(boolean isSelect) throws JSONException {
        List<PhoneNameInfo2> phoneNames = new ArrayList<>();
        rootObject = new JSONObject();
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                "display_name COLLATE LOCALIZED ASC");
        // An empty contacts table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int displayNameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            do {
                PhoneNameInfo2 phoneNameInfo = new PhoneNameInfo2("", "", isSelect);
                information = new JSONObject();
                // The same key is replaced on every pass, so when logged rootObject only holds the
                // latest contact's information.
                rootObject.put("information",information);
                String contactId = cursor.getString(idColumn);
                String displayName = cursor.getString(displayNameColumn);
                if (!TextUtils.isEmpty(displayName)) {
                    int hasNumber = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    information.put("name",displayName);
                    phoneNameInfo.setName(displayName);
                    char[] chars = displayName.toCharArray();
                    StringBuffer stringBuffer = new StringBuffer();
                    HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
                    hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                    hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                    // 取到第一个非ASCII字符的拼音为止，用于得到姓名首字母
                    for (int i = 0; i < chars.length; i++) {
                        // Example: for "张三" the first character yields "ZHANG" and the loop stops,
                        // giving letter "Z"; for "Anna李" the buffer becomes "AnnaLI" and the
                        // letter is "A". A character for which no pinyin is found throws inside
                        // the try, and the loop moves on to the next character.
                        if (chars[i] > 128) {
                            try {
                                String pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chars[i], hanyuPinyinOutputFormat)[0];
                                stringBuffer.append(pinyin);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            stringBuffer.append(chars[i]);
                        }
                    }
                    // A name with no letter or pinyin at all, e.g. kana or emoji, goes under "#".
                    if (stringBuffer.length() == 0) stringBuffer.append('#');
                    // Later entries with the same letter keep the default empty nameHead, so a
                    // list sorted by name gets one header per letter.
                    if (lastNameHead == null || lastNameHead.isEmpty() || !lastNameHead.equals(stringBuffer.toString().substring(0, 1))) {
                        lastNameHead = stringBuffer.toString().substring(0, 1);
                        phoneNameInfo.setNameHead(lastNameHead);
                    }
                    if (hasNumber > 0) {
                        Cursor phoneItem = context.getContentResolver().query(Phone.CONTENT_URI,
                                null,
                                Phone.CONTACT_ID + " = " + contactId,
                                null,
                                null);
                        // For a contact with several numbers, each row overwrites the previous
                        // one, so the entry ends with the last number returned.
                        if (phoneItem.moveToFirst()) {
                            do {
                                int phoneType = phoneItem.getInt(phoneItem.getColumnIndex(Phone.TYPE));
                                String phoneNumber = phoneItem.getString(phoneItem.getColumnIndex(Phone.NUMBER));
                                information.put("phoneNumber",phoneNumber);
                                phoneNameInfo.setPhoneNumber(phoneNumber);

                            } while (phoneItem.moveToNext());
                        }
                        phoneItem.close();
                    }
                    phoneNames.add(phoneNameInfo);
                } else {
                    // In a do-while, continue jumps to the moveToNext condition, so unnamed
                    // contacts are simply left out.
                    continue;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("联系人信息=====",rootObject.toString());
        return phoneNames;
    }

}
