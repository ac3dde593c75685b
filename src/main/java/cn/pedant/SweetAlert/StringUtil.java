package cn.pedant.SweetAlert;

/**
 * The dialogs' name for com.pribevo.utils.StringUtil; isBlank is inherited from it.
 */
public class StringUtil extends com.pribevo.utils.StringUtil {
}
