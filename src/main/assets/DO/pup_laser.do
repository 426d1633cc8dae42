# power_0 banner: one growing, fading particle
texture /DO/tex/glow.png
loop 0
emit 0
burst 1
rate 0
life 900
speed 0 0
angle 0 0
gravity 0
size 3 4
color E0DC2828 00DC2828
area 0 0
additive 0
follow 1
