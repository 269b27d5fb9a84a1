package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.lordeno.sdk.bean.Result;

// Warning : a member name 'data' located in level 1 of http json response body should have this particular format : {result:{},data:dataTypeFromSpecification}
// A json Response can be wrap in a Pair<Result, DataType>
class ResponseWrapper<T> {
    Result result;
    T data;

    /**
     * Gson fills result and data when reading; the other constructor builds outgoing wrappers.
     */
    ResponseWrapper() {
    }

    ResponseWrapper(Result result, T data) {
        this.result = result;
        this.data = data;
    }
}
