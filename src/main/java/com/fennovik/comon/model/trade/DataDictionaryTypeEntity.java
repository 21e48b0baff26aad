/*
 * Holds a dictionary-type query for sub-command 710: the type code sent out and, after the reply,
 * the type's name and its item list. Callers either pass their own flag or use the int-only
 * constructor, which builds one from 6, SUB_CMD and the time.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 参看码表
 */
public class DataDictionaryTypeEntity extends AProtocol implements Serializable {

    public static final short SUB_CMD = 710;

    private static final long serialVersionUID = 2543796500214334172L;
    /**
     * 码表类别
     */
    private String dictno;
    /**
     * 码表类别名称
     */
    private String dictname;
    /**
     * 返回列表
     */
    private ArrayList<DataDictionaryItemEntity> item;

    public DataDictionaryTypeEntity(String flag, int cmdVersion) {
        super(flag, (short) 6, SUB_CMD, cmdVersion, false, true);
        // Starting with an empty list means getItem returns a list, not null, when a reply has no
        // items, unless setItem has been given null.
        item = new ArrayList<>();
    }

    public String getDictno() {
        return dictno;
    }

    public void setDictno(String dictno) {
        this.dictno = dictno;
    }

    public String getDictname() {
        return dictname;
    }

    public void setDictname(String dictname) {
        this.dictname = dictname;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this entity.
     */
    public ArrayList<DataDictionaryItemEntity> getItem() {
        return item;
    }

    /**
     * Keeps the caller's list by reference; decode uses this to install the items it parsed.
     */
    public void setItem(ArrayList<DataDictionaryItemEntity> item) {
        this.item = item;
    }

    public DataDictionaryTypeEntity(int cmdVersion) {
        // Delegates with a generated flag, for example "6-710-" followed by the result of
        // DateUtils.getTime().
        this(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), cmdVersion);
    }
}
