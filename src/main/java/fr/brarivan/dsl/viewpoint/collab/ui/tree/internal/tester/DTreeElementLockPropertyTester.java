/*
 * Answers the isDTreeElementLocked property for DTreeElement receivers with the inherited canLock
 * check; any other receiver or property yields false, and expectedValue is not consulted.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester;

import fr.brarivan.dsl.viewpoint.collab.ui.api.tester.AbstractLockPropertyTester;

import org.eclipse.sirius.tree.DTreeElement;

public class DTreeElementLockPropertyTester extends AbstractLockPropertyTester {

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[],
     *      java.lang.Object)
     */
    @Override
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        boolean result = false;
        if (receiver instanceof DTreeElement) {
            DTreeElement treeElement = (DTreeElement) receiver;
            boolean lockRecursively = false;
            // An optional first argument of type Boolean selects a recursive check; an empty array
            // or a non-Boolean first argument keeps the default of false.
            if (args.length != 0 && args[0] instanceof Boolean) {
                lockRecursively = (Boolean) args[0];
            }
            if ("isDTreeElementLocked".equals(property)) {
                result = canLock(treeElement, lockRecursively);
            }
        }
        return result;
    }
}
