/*
 * Builds a small model and a tree of items that reference it, plays the session and the viewer's
 * label and content provider, and drives lock reports as the repository would. The constructor
 * puts three EClasses in a model resource and the tree in the session resource, then registers the
 * session listener. open shows a tree in an SWT viewer and attaches its editor to the UI session.
 * report notifies the resource set's permission authority and empties the display's event queue.
 * getText labels each item with its target's lock state and its own; main walks through a sequence
 * of locks and prints the tree and the tester answers.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree;

import java.util.List;

import org.eclipse.emf.cdo.CDOLock;
import org.eclipse.emf.cdo.util.CDOUtil;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.ecore.extender.business.api.permission.IPermissionAuthority;
import org.eclipse.sirius.ecore.extender.business.api.permission.PermissionAuthorityRegistry;
import org.eclipse.sirius.tree.impl.DTreeImpl;
import org.eclipse.sirius.tree.impl.DTreeItemImpl;
import org.eclipse.sirius.ui.business.api.session.SessionUIManager;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeEditor;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

import fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock.DTreeLockSessionListener;
import fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester.DTreeElementLockPropertyTester;
import fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester.DTreeElementUnlockPropertyTester;

/**
 * The example: plays Eclipse, Sirius and the repository; shows tree items with their lock state.
 */
public class TreeLockExample extends LabelProvider implements ITreeContentProvider, Session {

    /**
     * report and the session listener both look up the permission authority by this set, so they
     * reach the same one.
     */
    final ResourceSetImpl resourceSet = new ResourceSetImpl();

    final Resource sessionResource = new ResourceImpl();

    /**
     * Added to the resource set, it follows into both resources, so it indexes the references from
     * tree items to the model classes.
     */
    final ECrossReferenceAdapter crossReferencer = new ECrossReferenceAdapter();

    /**
     * Plain EClasses serve as the user's model elements; their names are what getText shows.
     */
    final EClass company = eClass("Company"), address = eClass("Address"), person = eClass("Person");

    final DTreeImpl tree = new DTreeImpl();

    /**
     * Declared after tree, since field initializers run in order and item needs its parent.
     * Company and Person hang directly under the tree, and Address under the Company item.
     */
    final DTreeItemImpl companyItem = item(tree, company), addressItem = item(companyItem, address),
            personItem = item(tree, person);

    TreeLockExample() {
        Resource model = new ResourceImpl();
        model.getContents().addAll(List.of(company, address, person));
        // The tree sits in the session resource, so the tree and its items have a resource and do
        // not count as transient.
        sessionResource.getContents().add(tree);
        // Both resources must be in the set before the listener runs: it reaches the authority
        // through getSessionResource().getResourceSet(), which would otherwise give null and so
        // key a different authority than report uses.
        resourceSet.getResources().addAll(List.of(model, sessionResource));
        resourceSet.eAdapters().add(crossReferencer);
        // As Sirius does for the listener that plugin.xml names.
        new DTreeLockSessionListener().notifyAddSession(this);
    }

    @Override
    public ECrossReferenceAdapter getSemanticCrossReferencer() {
        return crossReferencer;
    }

    @Override
    public Resource getSessionResource() {
        return sessionResource;
    }

    static EClass eClass(String name) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        return eClass;
    }

    /**
     * Takes an EAnnotation because DTreeImpl and DTreeItemImpl both extend EAnnotationImpl, so the
     * parent may be the tree or another item. getTarget reads the first reference.
     */
    static DTreeItemImpl item(EAnnotation parent, EObject target) {
        DTreeItemImpl item = new DTreeItemImpl();
        item.getReferences().add(target);
        parent.getContents().add(item);
        return item;
    }

    /**
     * Gives the same CDOLock for an element on every call, since getCDOObject reuses the adapter
     * it attached the first time; tests set states through it and the testers read them back.
     */
    static CDOLock lock(EObject element) {
        return CDOUtil.getCDOObject(element).cdoWriteLock();
    }

    private static String state(EObject element, String prefix) {
        CDOLock lock = lock(element);
        // Another user's lock wins over this user's. A free element gives an empty string, so an
        // unlocked Person reads plain "Person".
        return lock.isLockedByOthers() ? prefix + "locked by another user" : lock.isLocked() ? prefix + "locked by me" : "";
    }

    @Override
    public String getText(Object item) {
        // Assumes every item is a DTreeItemImpl whose target is an EClass. For example, Address
        // whose item this user holds reads "Address, item locked by me".
        EClass target = (EClass) ((DTreeItemImpl) item).getTarget();
        return target.getName() + state(target, ", ") + state((EObject) item, ", item ");
    }

    @Override
    public Object[] getElements(Object input) {
        return getChildren(input);
    }

    @Override
    public Object[] getChildren(Object parent) {
        // A tree's items and an item's sub-items are both its EMF contents, so this one method
        // serves the input and every level.
        return ((EObject) parent).eContents().toArray();
    }

    @Override
    public Object getParent(Object element) {
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        return getChildren(element).length > 0;
    }

    /** Opens an editor of the tree, known to the UI session. */
    AbstractDTreeEditor open(DTreeImpl shown, boolean disposed) {
        Shell shell = new Shell();
        AbstractDTreeViewer viewer = new AbstractDTreeViewer(shell);
        viewer.setContentProvider(this);
        viewer.setLabelProvider(this);
        viewer.setInput(shown);
        // JFace creates the TreeItems of nested items only on expansion; expanding everything
        // makes Address under Company findable by testFindItem and print.
        viewer.expandAll();
        shell.open();
        // A null editing domain is how disposed is expressed;
        // editorsOfAnotherTreeOrDisposedAreLeftAlone expects such an editor's labels to stay
        // unrefreshed. The empty body exists only because AbstractDTreeEditor is abstract.
        AbstractDTreeEditor editor = new AbstractDTreeEditor(
                disposed ? null : new AdapterFactoryEditingDomain(null, new BasicCommandStack()), viewer) {
        };
        // Registers the editor under the shown tree, so it is found only by a lookup for that
        // tree.
        SessionUIManager.INSTANCE.getOrCreateUISession(this).attachEditor(shown, editor);
        return editor;
    }

    /** Reports as the repository does, then runs the event loop. */
    void report(boolean locked, EObject element) {
        // Same authority the session listener registered with, since both are keyed by
        // resourceSet.
        IPermissionAuthority authority = PermissionAuthorityRegistry.getDefault().getPermissionAuthority(resourceSet);
        if (locked) {
            authority.notifyLock(List.of(element));
        } else {
            authority.notifyUnlock(List.of(element));
        }
        // Loops until readAndDispatch returns false, meaning no event waits, so the work queued on
        // the display has run before report returns and the labels read next are current.
        while (Display.getDefault().readAndDispatch()) {
            // runs the queued refresh
        }
    }

    private static void print(String title, TreeItem[] items) {
        System.out.println(title);
        for (TreeItem item : items) {
            // a title's indent and two more spaces
            print(title.replaceAll("\\S.*", "  ") + item.getText(), item.getItems());
        }
    }

    public static void main(String[] args) {
        TreeLockExample example = new TreeLockExample();
        TreeItem[] shown = example.open(example.tree, false).getViewer().getTree().getItems();
        print("Opened:", shown);
        // The state changes before report because the labels read the lock state only when the
        // refresh runs.
        lock(example.person).setLockedByOthers(true);
        example.report(true, example.person);
        print("Another user locked Person:", shown);
        lock(example.companyItem).lock();
        example.report(true, example.companyItem);
        print("This user locked the Company item:", shown);
        // Draft is in no resource and no item references it, so the printed labels stay as they
        // were.
        example.report(true, eClass("Draft"));
        print("Draft, not stored, was reported; no change:", shown);
        lock(example.person).setLockedByOthers(false);
        example.report(false, example.person);
        print("Another user released Person:", shown);
        for (DTreeItemImpl item : List.of(example.companyItem, example.personItem)) {
            for (Object recursively : List.of(false, true)) {
                // The Boolean travels as the testers' first argument, the same form the tests'
                // canLock(item, true) uses.
                Object[] testerArgs = { recursively };
                System.out.println(example.getText(item) + ", recursively " + recursively + ": can lock "
                        + new DTreeElementLockPropertyTester().test(item, "isDTreeElementLocked", testerArgs, true)
                        + ", can unlock "
                        + new DTreeElementUnlockPropertyTester().test(item, "isDTreeElementUnlocked", testerArgs, true));
            }
        }
    }
}
