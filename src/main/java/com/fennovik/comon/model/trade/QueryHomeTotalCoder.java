/*
 * Encodes a QueryHomeTotal request that carries only the customer number. It decodes a flat reply
 * of seven strings straight into the entity's public fields, with no row count or list.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class QueryHomeTotalCoder extends AProtocolCoder<QueryHomeTotal> {

    /**
     * 请求编码
     */
    @Override
    protected byte[] encode(QueryHomeTotal protocol) {
        RequestCoder requestCoder = new RequestCoder();
        requestCoder.addString(protocol.custNo, false); // 客户号

        return requestCoder.getData();
    }

    /**
     * 响应解码
     */
    @Override
    protected void decode(QueryHomeTotal protocol) throws ProtocolParserException {
        // Reads are positional, running from fund code first to money fund total last. Reordering
        // the lines below would put each value into the wrong field.
        ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
        //解码
        protocol.fundcode = rCode.getString();
        protocol.hf_incomeratio = rCode.getString();
        protocol.incomeratio = rCode.getString();
        protocol.navdate = rCode.getString();
        protocol.totalvalue = rCode.getString();
        protocol.fundmarketvalue = rCode.getString();
        protocol.moneyfundtotalvalue = rCode.getString();
    }
}
