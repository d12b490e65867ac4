package com.zalnolio.framework.utils.http;

import java.util.ArrayList;

/**
 * multipart 提交参数：表单字段与文件，按加入顺序提交
 */
public class RequestParams {
    private final ArrayList<NameValuePair> formFields = new ArrayList<>();
    private final ArrayList<FilePart> files = new ArrayList<>();

    public ArrayList<NameValuePair> getFormFields() {
        return formFields;
    }

    public ArrayList<FilePart> getFiles() {
        return files;
    }
}
