/*
 * Pairs a local file path with a form field name; both are set once in the constructor and are
 * only read afterwards.
 */
package com.elvora.glshaoguan.util;

/**
 * 上传的文件：本地路径和表单字段名
 */
public class FormFile {

	private String filePath;
	private String formFieldName;

	public FormFile(String filePath, String formFieldName) {
		this.filePath = filePath;
		this.formFieldName = formFieldName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFormFieldName() {
		return formFieldName;
	}
}
