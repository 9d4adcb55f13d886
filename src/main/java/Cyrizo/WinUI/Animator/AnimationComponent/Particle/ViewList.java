/*
 * Keeps one shared registry of particle view factories, filled once in the private constructor.
 * Callers get the factories either as an ordered list or by identifier. instance() builds the
 * registry on its first call using the model it is given, and every later call returns that same
 * object. Each registered factory goes into both the vector, which keeps insertion order, and the
 * identifier map, so the two views stay in step.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.util.HashMap;
import java.util.Vector;

import cyrizo.core.model.IModel;

public class ViewList implements IViewFactoryList {
    /**
     * Static, so circleInstance() returns the same object before and after any ViewList exists;
     * the constructor registers this very instance as its first entry.
     */
    final static CircleViewFactory CircleView = new CircleViewFactory();
    static ViewList ViewListInstance;
    IModel model;

    Vector<IParticleViewFactory> views = new Vector<IParticleViewFactory>();
    HashMap<String, IParticleViewFactory> stringToViewFactory = new HashMap<String, IParticleViewFactory>();

    /**
     * Lazy singleton without synchronization: the model argument is used only on the first call,
     * and later calls get the existing list whatever model they pass.
     */
    public static ViewList instance(IModel model) {
        if (ViewListInstance == null)
            ViewListInstance = new ViewList(model);

        return ViewListInstance;

    }

    private ViewList(IModel model) {
        this.model = model;
        // The order of these calls is the order getViewList() yields, with the circle factory
        // first.
        addViewFactory(circleInstance());
        addViewFactory(new MoonViewFactory());
        addViewFactory(new AppleViewFactory());
        addViewFactory(new BoatTopViewFactory());
        addViewFactory(new BungeeJumperViewFactory());
        addViewFactory(new CarTopViewFactory());
        addViewFactory(new EarthViewFactory());
        addViewFactory(new PlaneViewFactory());
        addViewFactory(new RunnerGirlViewFactory());
        addViewFactory(new BirdViewFactory(model));
        addViewFactory(new CatViewFactory(model));
        addViewFactory(new GiraffeViewFactory(model));
        addViewFactory(new DinoViewFactory(model));
        addViewFactory(new DogViewFactory(model));
        addViewFactory(new BasketballViewFactory());
        addViewFactory(new ProtonViewFactory());
        addViewFactory(new ElectronViewFactory());
        addViewFactory(new SoccerballViewFactory());
        addViewFactory(new CarViewFactory());
        addViewFactory(new AirplaneTopViewFactory());
        addViewFactory(new RocketViewFactory(model));

    }

    /**
     * If two factories share an identifier, the map keeps the later one while the vector still
     * holds both.
     */
    void addViewFactory(ViewFactory viewFactory) {
        views.add(viewFactory);
        stringToViewFactory.put(viewFactory.getIdentifier(), viewFactory);
    }

    @Override
    public CircleViewFactory circleInstance() {
        return CircleView;
    }

    @Override
    public Vector<IParticleViewFactory> getViewList() {
        // Hands out the internal vector itself rather than a copy, so changes a caller makes alter
        // the registry.
        return views;
    }

    @Override
    public IParticleViewFactory getViewFactoryByName(String factoryIdentifier) {

        // Returns null for an identifier that was never registered.
        return stringToViewFactory.get(factoryIdentifier);
    }
}
