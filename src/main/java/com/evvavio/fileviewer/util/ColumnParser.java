package com.evvavio.fileviewer.util;

import com.evvavio.fileviewer.sqlite.bean.ColumnInfo;

import java.util.List;

public class ColumnParser {

    /**
     * A comma outside quotes and parentheses: the one that ends a definition. Commas in
     * "DECIMAL(10,2)", "UNIQUE (a, b)" or "DEFAULT 'a,b'" are inside and split nothing.
     */
    private static final String DEFINITION_SEPARATOR =
            ",(?=(?:[^'\"]*(?:'[^']*'|\"[^\"]*\"))*[^'\"]*$)(?![^()]*\\))";

    /**
     * Reads the text between the first '(' and the last ')' and splits it on the commas between
     * definitions, adding one entry per piece. The piece "name TEXT DEFAULT 'a b'" gives name
     * "name", type "TEXT" and default "a b".
     */
    public static void parseColumns(String createSQL, List<ColumnInfo> columnInfos) {


        String sql = normalizeSpaces(createSQL);
        int startIndex = sql.indexOf('(');
        int endIndex = sql.lastIndexOf(')');
        String[] columns = sql.substring(startIndex+ 1, endIndex).split(DEFINITION_SEPARATOR);
        for (int i = 0; i < columns.length; i++) {
            ColumnInfo columnInfo = new ColumnInfo();
            String column = columns[i].trim();
            // The first space ends the column name, and the next space ends the type. A column
            // without a space, as in "CREATE TABLE sqlite_sequence(name,seq)", has no type.
            int typeEnd = column.indexOf(' ');
            int nextSpace = column.indexOf(' ', typeEnd + 1);
            if (nextSpace == -1) {
                nextSpace = column.length();
            }
            String name = typeEnd < 0 ? column : column.substring(0, typeEnd);
            String type = typeEnd < 0 ? null : column.substring(typeEnd + 1, nextSpace);

            columnInfo.setName(name);
            columnInfo.setType(type);
            String upperCaseColumn = column.toUpperCase();
            // pkIndex + 8 skips the word DEFAULT and one space. A quoted default runs to the last
            // matching quote; an unquoted one runs to the next space, so "DEFAULT 0" gives "0".
            int pkIndex = upperCaseColumn.indexOf("DEFAULT");
            if (pkIndex != -1) {
                int fromInd = column.indexOf("'", pkIndex + 8);
                int toInd;
                if (fromInd != -1) {
                    fromInd = fromInd + 1;
                    toInd = column.lastIndexOf("'");
                } else {
                    fromInd = column.indexOf("\"", pkIndex + 8);
                    if (fromInd != -1) {
                        fromInd = fromInd + 1;
                        toInd = column.lastIndexOf("\"");
                    } else {
                        fromInd = pkIndex + 8;
                        toInd = column.indexOf(' ', pkIndex + 8);
                        if (toInd == -1) {
                            toInd = column.length();
                        }

                    }
                }
                columnInfo.setDefaultValue(column.substring(fromInd, toInd));

            }
            if (upperCaseColumn.contains("PRIMARY KEY")) {
                columnInfo.setPrimaryKey(true);
            }
            if (upperCaseColumn.contains("NOT NULL")) {
                columnInfo.setNullable(false);
            }
            if (upperCaseColumn.contains("UNIQUE")) {
                columnInfo.setUnique(true);
            }

            columnInfos.add(columnInfo);


        }
        
        
    }

    /**
     * 替换多个空格为一个空格，保留单词间的空格
     *
     * @param string 输入字符串
     * @return 替换空格后的字符串
     */

    private static String normalizeSpaces(String string)  {
        StringBuilder buffer = new StringBuilder();
        char[] charArray = string.trim().toCharArray();
        boolean previousIsSpace = false;
        boolean inTextGroup = false;
        for (int i = 0; i < charArray.length; i++) {
            // Spaces inside quotes are always kept, and quote characters leave previousIsSpace
            // unchanged. For example, "a   b" becomes "a b", but "'a   b'" is kept as it is.
            if (charArray[i] != ' ' || !previousIsSpace || inTextGroup) {
                buffer.append(charArray[i]);
            }
            if (charArray[i] == '\"' || charArray[i] == '\'') {
                inTextGroup = !inTextGroup;
            } else {
                previousIsSpace = charArray[i] == ' ';
            }
        }
        return buffer.toString();
    }
}
