package com.cyvofen.client.business.report;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.online.bs_stats.ConanService;

import io.reactivex.functions.Function;

import org.apache.thrift.transport.TTransportException;

public final class ReportHelper$3 implements Function {
    @Override
    public final Object apply(Object request) throws IllegalAccessException, InstantiationException, TTransportException {
        return (ConanService.Client) ((RpcRequest) request).createClient();
    }
}
