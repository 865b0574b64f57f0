/*
 * Checks an 18-character ID number's format and checksum.
 */
package com.dalranix.tools;

// 数据格式校验
public class ValidateUtils {
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * 18位身份证号：前17位数字，末位为按 GB 11643 加权计算的校验码(0-9或X)
     */
    public static boolean validateIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // Example: seventeen 1s sum to the weight total 100, and 100 % 11 = 1, so the last
        // character must be '0'; a lowercase x counts as X.
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
