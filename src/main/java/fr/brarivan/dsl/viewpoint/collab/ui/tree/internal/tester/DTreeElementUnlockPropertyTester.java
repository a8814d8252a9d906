/*
 * Answers the isDTreeElementUnlocked property for DTreeElement receivers with the inherited
 * canUnlock check; any other receiver or property yields false, and expectedValue is not
 * consulted.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester;

import fr.brarivan.dsl.viewpoint.collab.ui.api.tester.AbstractUnlockPropertyTester;

import org.eclipse.sirius.tree.DTreeElement;

public class DTreeElementUnlockPropertyTester extends AbstractUnlockPropertyTester {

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
            boolean unlockRecursively = false;
            // An optional first argument of type Boolean selects a recursive check; an empty array
            // or a non-Boolean first argument keeps the default of false.
            if (args.length != 0 && args[0] instanceof Boolean) {
                unlockRecursively = (Boolean) args[0];
            }
            if ("isDTreeElementUnlocked".equals(property)) {
                result = canUnlock(treeElement, unlockRecursively);
            }
        }
        return result;
    }
}
