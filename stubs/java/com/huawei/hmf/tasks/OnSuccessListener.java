// Stand-in for Huawei's task library (com.huawei.hmf.tasks), used by the Huawei account stand-in.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
