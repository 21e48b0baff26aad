/*
 * Sends a dictionary type code and parses the reply into that type's code, its name and a list of
 * key/value items. The reply is read strictly in sequence: the code, then the name, then a short
 * item count, then that many value/key pairs.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

import java.util.ArrayList;

/**
 * 字典项查询
 */
public class DataDictionaryTypeCoder extends AProtocolCoder<DataDictionaryTypeEntity>{

    @Override
    protected byte[] encode(DataDictionaryTypeEntity protocol) {
        RequestCoder requestcoder = new RequestCoder();
        requestcoder.addString(protocol.getDictno(), false);
        return requestcoder.getData();
    }

    @Override
    protected void decode(DataDictionaryTypeEntity protocol) throws ProtocolParserException {
        ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
        // The code sent in encode is replaced here by the code the reply carries.
        protocol.setDictno(rCode.getString());
        protocol.setDictname(rCode.getUnicodeString());
        // Read as a short, so the count is signed and cannot exceed 32767.
        short resCount = rCode.getShort();
        // For a count of zero or less, the list is left untouched. It keeps the empty list made by
        // the entity's constructor, or whatever was set on it before.
        if (resCount > 0) {
            ArrayList<DataDictionaryItemEntity> item = new ArrayList<DataDictionaryItemEntity>();
            for (int i = 0; i < resCount; i++) {
                DataDictionaryItemEntity returnlist = new DataDictionaryItemEntity();
                // Within each item the value, read as a unicode string, comes before the key. With
                // a count of 2 the reads go value, key, value, key.
                returnlist.setValue(rCode.getUnicodeString());
                returnlist.setKey(rCode.getString());
                item.add(returnlist);
            }
            // The new list replaces the old one rather than adding to it.
            protocol.setItem(item);
        }
    }
}
