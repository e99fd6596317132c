/*
 * Converts between byte arrays and text in hex, decimal, binary and octal forms. BluUtils and
 * BluKeyUtils use it to turn notification bytes and encryption output into uppercase hex for
 * comparison. Each method is static and independent. Most assume well-formed input and throw from
 * parsing or indexing when it is not.
 */
package com.zalnetor.basic_core.utils.walkie;

import java.math.BigInteger;

public class BytesUtil {

    /**
     * 将字节数组转换成大写的16进制字符
     *
     * @param data 字节数组
     * @return 结果内容
     */
    public static String getHexStringFromBytes(byte[] data) {
        String hexString = "0123456789ABCDEF";
        // 如果为空，直接返回null
        if (data == null || data.length <= 0) {
            // Returns null, not an empty string. Callers that call substring on the result will
            // then throw.
            return null;
        }

        StringBuilder sb = new StringBuilder(2 * data.length);
        for (int i = 0; i < data.length; i++) {
            // High nibble first, e.g. byte 0xA5 gives "A" then "5". Masking stops negative bytes
            // from sign-extending into the index.
            sb.append(hexString.charAt((data[i] & 0xF0) >> 4));
            sb.append(hexString.charAt((data[i] & 0x0F) >> 0));
        }
        return sb.toString();
    }

    /**
     * 将字符转换为byte格式
     *
     * @param c 字符
     * @return BYTE数据
     */
    private static byte charToByte(char c) {
        // Only uppercase hex digits are found. Any other character maps to -1, which is why
        // callers uppercase their input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将16进制字符转换成字节数组，16进制字符只能为"0123456789ABCDEF abcdef"，其中的空格会被忽略，每两个字符组成一个字节
     *
     * @param sdata 16进制字符
     * @return 字节数组
     */
    public static byte[] getBytesFromHexString(String sdata) {
        if (sdata == null || sdata.equals("")) {
            return null;
        }
        sdata = sdata.replace(" ", "");
        sdata = sdata.toUpperCase();
        // An odd-length input drops its last character, e.g. "ABC" gives the single byte 0xAB.
        int length = sdata.length() / 2;
        char[] hexChars = sdata.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // Example: "1F" gives 1 << 4 | 15 = 0x1F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 将10进制字符转换成字节数组，字符只能为"0123456789 "，其中的空格会被忽略，每两个字符组成一个字节
     *
     * @param sdata 10进制字符
     * @return 字节数组
     */
    public static byte[] getBytesFromDecString(String sdata) {
        if (sdata == null || sdata.equals("")) {
            return null;
        }
        sdata = sdata.replace(" ", "");
        // Each pair of decimal digits becomes one byte worth tens * 10 + units, e.g. "1299" gives
        // {12, 99}. A trailing odd digit is dropped.
        int length = sdata.length() / 2;
        char[] hexChars = sdata.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) * 10 + charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static String hex2Binary(String hexString) {
        // Null and odd lengths return null. Each hex digit then becomes exactly four bits, e.g.
        // "A3" gives "10100011", and a non-hex digit throws NumberFormatException.
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    //二进制转换成16进制
    public static String binary2Hex(String bytes) {

        if (bytes == null || bytes.equals(""))
            return null;
        // 不足8位时在高位补0
        if (bytes.length() < 8) {
            int tmp = bytes.length();

            String temp = "";
            for (int i = 0; i < 8 - tmp; i++)
                temp += "0";
            bytes = temp + bytes;

        }
        while (bytes.length() % 4 != 0)
            bytes = "0" + bytes;

        StringBuffer hexstr = new StringBuffer();
        int i, n;

        for (i = 0; i < bytes.length(); i += 4) {
            n = 0;
            for (int j = 0; j < 4; j++) {
                // Within each group of four, bit j has weight 2^(3 - j), so "1010" sums 8 + 2 = 10
                // and appends "a".
                n += Integer.parseInt(bytes.substring(i + j, i + j + 1)) << (3 - j);
            }
            hexstr.append(Integer.toHexString(n));
        }

        return hexstr.toString();
    }

    /**
     * Unlike getHexStringFromBytes, each byte is followed by a space, including the last one. An
     * empty array gives "" and null throws, e.g. {0x01, 0xAB} gives "01 AB ".
     */
    public static String BinaryToHexString(byte[] bytes) {
        String hexStr = "0123456789ABCDEF";
        String result = "";
        String hex = "";
        for (byte b : bytes) {
            hex = String.valueOf(hexStr.charAt((b & 0xF0) >> 4));
            hex += String.valueOf(hexStr.charAt(b & 0x0F));
            result += hex + " ";
        }
        return result;
    }

    public static Integer hex2des(String HexStr) {
        // intValue keeps only the low 32 bits, so "FFFFFFFF" gives -1 and longer values wrap.
        BigInteger hex = new BigInteger(HexStr, 16);
        return hex.intValue();
    }

    public static String des2HEX(int decStr, int length) {
        // Lowercase hex left-padded with zeros up to length, never truncated, e.g. (255, 4) gives
        // "00ff". A negative number always gives 8 digits.
        String tmpHex = Integer.toHexString(decStr);
        int len = length - tmpHex.length();
        for (int i = 0; i < len; i++) {
            tmpHex = "0" + tmpHex;
        }
        return tmpHex;

    }

    public static Integer binaryToDecimal(String binaryStr) {
        // Like hex2des, only the low 32 bits survive, so thirty-two '1' characters give -1.
        BigInteger binary = new BigInteger(binaryStr, 2);
        return binary.intValue();
    }

    public static String decToBinary(String decStr, int length) {
        // Zero-padded up to length, e.g. ("5", 8) gives "00000101". A negative number gives all 32
        // bits.
        String tmpBin = Integer.toBinaryString(Integer.parseInt(decStr));
        int len = length - tmpBin.length();
        for (int i = 0; i < len; i++) {
            tmpBin = "0" + tmpBin;
        }
        return tmpBin;
    }


    /**
     * 二进制 转 八进制
     */
    public static String binaryToOctalSting(String octalStr, int length) {
        // The argument is parsed as binary despite its name, e.g. ("1010", 3) gives "012".
        String binary = Integer.toOctalString(Integer.parseInt(octalStr, 2));
        int len = length - binary.length();
        for (int i = 0; i < len; i++) {
            binary = "0" + binary;
        }
        return binary;
    }

    /**
     * 八进制 转 二进制
     */
    public static String octalToBinaryString(String binaryStr, int length) {

        // The argument is parsed as octal, e.g. ("12", 6) gives "001010".
        String octala = Integer.toBinaryString(Integer.valueOf(binaryStr, 8));
        int len = length - octala.length();
        for (int i = 0; i < len; i++) {
            octala = "0" + octala;
        }
        return octala;
    }

    /**
     * 将多个byte[]进行合并
     *
     * @param ts args
     * @return bs
     */
    public static byte[] byteMergerAll(byte[]... ts) {
        int length = 0;
        // The lengths are summed first so that one array of the exact size is allocated. A null
        // element throws here.
        for (int i = 0; i < ts.length; i++) {
            length += ts[i].length;
        }
        byte[] bs = new byte[length];

        int countLength = 0;
        for (int i = 0; i < ts.length; i++) {
            byte[] b = ts[i];
            // Arrays are copied in argument order, and each starts where the previous one ended.
            System.arraycopy(b, 0, bs, countLength, b.length);
            countLength += b.length;
        }
        return bs;
    }

    public static String hexToString(String hexString) {
        StringBuilder stringbulider = new StringBuilder();
        // Odd lengths give an empty string. Each hex pair becomes one char with that code, e.g.
        // "4142" gives "AB".
        if (hexString.length() % 2 != 0) {
            return ""; //奇数个数不转换
        }
        int i = 0;
        for (; i < hexString.length(); i += 2) {
            stringbulider.append((char) Integer.parseInt(hexString.substring(i, i + 2), 16));
        }
        return stringbulider.toString();
    }

    public static String extractIMEI(String input) {
        // 确保输入长度至少为15个字符
        if (input.length() < 15) {
            return "";
        }

        // 提取前15个字符并判断是否全为数字
        String potentialIMEI = input.substring(0, 15);

        // 使用正则表达式判断字符串是否仅包含0-9的数字
        if (potentialIMEI.matches("\\d{15}")) {
            return potentialIMEI;  // 如果全是数字，返回前15位字符串
        }

        return ""; // 如果不包含IMEI，返回空字符串
    }



}
