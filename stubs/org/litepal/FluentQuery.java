// Stand-in for LitePal (org.litepal): the query built by LitePal.where(...).
package org.litepal;

import java.util.List;

/**
 * Holds the conditions of {@link LitePal#where(String...)}: the WHERE clause, then its arguments.
 */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows of the model's table, in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, LitePal.clause(conditions), LitePal.args(conditions));
    }
}
